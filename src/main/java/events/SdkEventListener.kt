/*
 * An interface that declares no methods; only its type tells it apart.
 */
package events

interface SdkEventListener
