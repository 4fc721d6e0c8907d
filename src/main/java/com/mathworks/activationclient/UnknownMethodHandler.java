/*
 * Callback that gets the receiver and the failed lookup, so each caller chooses whether to ignore
 * the message or report it.
 */
package com.mathworks.activationclient;

/**
 * Called by DoubleDispatch when the receiver has no dispatch overload for a message.
 */
public interface UnknownMethodHandler
{
    void execute(Object messageReceiver, NoSuchMethodException exception);
}
