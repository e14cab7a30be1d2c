package navigation2

/**
 * One entry of the CGWWebPathMapping.json asset, read by WebPathMappingUtil under its key; no
 * caller reads a field of it.
 */
class WebPathMapping
