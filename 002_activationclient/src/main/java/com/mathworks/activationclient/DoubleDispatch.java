package com.mathworks.activationclient;

import com.mathworks.activationclient.model.message.ActivationMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands a message to the receiver's dispatch overload for the message's runtime class.
 */
public final class DoubleDispatch
{
    private DoubleDispatch()
    {
    }

    /**
     * Looks for dispatch(message class) on the receiver's class, then on each superclass; any
     * access level is found. With no such overload the handler is called.
     */
    public static void execute(final Object receiver,
                               final ActivationMessage message,
                               final UnknownMethodHandler handler)
    {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            final Method method;
            try {
                method = c.getDeclaredMethod("dispatch", message.getClass());
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(receiver, message);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Messages reach panel controllers before their panel exists, and a handler that
                // needs the panel then throws. The message is dropped so the sender goes on.
            }
            return;
        }
        handler.execute(receiver, new NoSuchMethodException(
                receiver.getClass().getName() + ".dispatch(" + message.getClass().getName() + ")"));
    }
}
