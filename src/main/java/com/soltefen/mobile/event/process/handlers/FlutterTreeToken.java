package com.soltefen.mobile.event.process.handlers;

/**
 * Has no members; instances carry only their type and identity.
 */
public class FlutterTreeToken {
}
