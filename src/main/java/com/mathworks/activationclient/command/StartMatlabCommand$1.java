/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mathworks.activationclient.command;

class StartMatlabCommand$1
{
}
