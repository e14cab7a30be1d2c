/*
 * Groups an item's relationships: a Long workspace, a node type and a tags wrapper.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

import com.google.gson.annotations.SerializedName

data class Relationships(
	val workspace: Long,
	@SerializedName("node_type") val nodeType: NodeType,
	val tags: Tags
)
