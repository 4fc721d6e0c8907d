/*
 * Message carrying a title and a text for an error the observers display.
 */
package com.mathworks.activationclient.model.message;

/**
 * An error to show to the user, with its title.
 */
public final class ErrorMessage implements ActivationMessage {

    private final String title;
    private final String message;

    /**
     * Both strings are kept as given, with no null or empty check.
     */
    public ErrorMessage(final String title, final String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
