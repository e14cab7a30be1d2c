package com.zennotor.vcc.shared.media.screen

/** Drawing settings of the annotation layer; BasePresentationView uses the defaults. */
class AnnotationsConfiguration
