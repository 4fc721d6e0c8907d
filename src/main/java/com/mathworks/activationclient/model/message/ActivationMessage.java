package com.mathworks.activationclient.model.message;

/**
 * A message the model sends to its observers. Each observer handles it in its dispatch overload
 * for the message's class. Messages are immutable, so one instance may be sent many times.
 */
public interface ActivationMessage {
}
