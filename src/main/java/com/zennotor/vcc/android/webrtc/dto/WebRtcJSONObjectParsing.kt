/*
 * Converts WebRTC session descriptions and ICE candidates to and from the JSON objects used for
 * signaling, and adds small helpers for SDP text. The candidate builder nests its fields under
 * "candidate", and toIceCandidate reads that same nesting back.
 */
package com.zennotor.vcc.android.webrtc.dto

import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Builds a flat object with "credential", "state" and "type" keys.
 */
fun JSONObject(credential: String, state: Boolean, type: String): JSONObject = JSONObject().also {
    it.put("credential", credential)
    it.put("state", state)
    it.put("type", type)
}

fun SessionDescription.jsonObject(): JSONObject =
    JSONObject()
        .also {
            it.put("type", this.type.canonicalForm())
            it.put("sdp", this.description)
        }

fun IceCandidate.jsonObjectWithCredential(credential: String): JSONObject = JSONObject()
    .also {
        it.put("credential", credential)
        it.put("candidate", JSONObject().apply {
            put("candidate", this@jsonObjectWithCredential.sdp)
            put("sdpMid", this@jsonObjectWithCredential.sdpMid)
            put("sdpMLineIndex", this@jsonObjectWithCredential.sdpMLineIndex)
        })
    }

/**
 * For example "a=x" becomes "a=x\n", while "a=x\n" is returned unchanged.
 */
fun String.maybeAddLineBreakToEnd() = if (!endsWith("\n")) "$this\n" else this

/**
 * CRLF is replaced before bare LF, so "v=0\r\no=-" becomes "v=0, o=-" and leaves no stray carriage
 * return.
 */
fun String.sdpForDebug() = this.replace("\r\n", ", ").replace("\n", ", ")

/**
 * The getters throw JSONException when a key is missing.
 */
fun JSONObject.toIceCandidate(): IceCandidate =
    with(getJSONObject("candidate")) {
        val candidate = getString("candidate")
        val id = getString("sdpMid")
        val index = getInt("sdpMLineIndex")
        IceCandidate(id, index, candidate)
    }
