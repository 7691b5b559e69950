/*
 * Adds no members of its own to DialogCloseListener; StartScreen installs it as the receiver
 * manager's callback.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

public final class StartScreenCloseListener implements HomeKeyReceiverManager.DialogCloseListener {
}
