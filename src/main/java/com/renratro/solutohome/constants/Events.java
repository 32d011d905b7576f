/*
 * Names three event strings: click to chat, waiting screen loaded and chat session started.
 */
package com.renratro.solutohome.constants;

public class Events
{
    public static final String clickToChat = "ClickToChat";
    public static final String waitingScreenLoaded = "WaitingScreenLoaded";
    public static final String chatSessionStarted = "ChatSessionStarted";
}
