package datasource

/** A key-value source that takes entries and hands back all it holds. */
interface DataSource2 {
    fun put(key: String, value: Any)

    fun getAll(): Map<String, Any>
}
