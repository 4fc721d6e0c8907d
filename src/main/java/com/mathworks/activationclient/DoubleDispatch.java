/*
 * Routes each model message to an overloaded dispatch method by reflection, so a receiver handles
 * a message type just by declaring an overload for it. Only a missing overload reaches the
 * caller's handler; an overload that throws is dropped here.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.model.message.ActivationMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands a message to the receiver's dispatch overload for the message's runtime class.
 */
public final class DoubleDispatch
{
    /**
     * Private, so the class is never instantiated; execute is static.
     */
    private DoubleDispatch()
    {
    }

    /**
     * Looks for dispatch(message class), of any access level, declared in the receiver's class.
     * With no such overload the handler is called.
     */
    public static void execute(final Object receiver,
                               final ActivationMessage message,
                               final UnknownMethodHandler handler)
    {
        final Method method;
        try {
            // The lookup needs an exact match on the message's runtime class, among methods
            // declared in the receiver's own class. An overload taking a superclass of the
            // message, or one inherited from a parent class, is therefore not found. A null
            // receiver or message throws NullPointerException here.
            method = receiver.getClass().getDeclaredMethod("dispatch", message.getClass());
        } catch (NoSuchMethodException e) {
            handler.execute(receiver, e);
            return;
        }
        try {
            // Needed because the overloads are package-private members of classes in another
            // package.
            method.setAccessible(true);
            method.invoke(receiver, message);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Messages reach panel controllers before their panel exists, and a handler that
            // needs the panel then throws. The message is dropped so the sender goes on.
        }
    }
}
