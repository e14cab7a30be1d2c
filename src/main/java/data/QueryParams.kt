package data

/**
 * type `QueryParams` class provides input to make database queries
 *
 * @param projection A list of which columns to return.
 * @param whereClause A SQL WHERE clause (excluding the WHERE itself).
 * @param groupBy A filter declaring how to group rows, formatted as an SQL GROUP BY clause (excluding the GROUP BY itself). Passing null will cause the rows to not be grouped.
 * @param having A filter declare which row groups to include in the cursor, if row grouping is being used, formatted as an SQL HAVING clause (excluding the HAVING itself). Passing null will cause all row groups to be included, and is required when row grouping is not being used.
 * @param orderBy How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
 * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Defaults to -1.
 */
class QueryParams(
    val projection: Array<String>,
    val whereClause: WhereClause?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: Int = -1,
)
