package data

/**
 * type `WhereClause` class holds a selection and its arguments for a query
 *
 * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself).
 * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
 */
class WhereClause(val selection: String?, val selectionArgs: Array<String>?)
