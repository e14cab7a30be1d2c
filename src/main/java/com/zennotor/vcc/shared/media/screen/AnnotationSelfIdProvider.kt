package com.zennotor.vcc.shared.media.screen

/**
 * Identifies the annotations drawn on this device, so that they can be told apart from the
 * consultant's. BasePresentationView builds one per attach.
 */
class AnnotationSelfIdProvider {
    val selfId: String = java.util.UUID.randomUUID().toString()
}
