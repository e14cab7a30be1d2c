// Stand-in for the card-scan engine's CameraUnavailableException (com.telletro.card; card.io's exception of that name, not served by
// the registries here): the camera could not be opened.
package com.telletro.card;

public class CameraUnavailableException extends RuntimeException {
}
