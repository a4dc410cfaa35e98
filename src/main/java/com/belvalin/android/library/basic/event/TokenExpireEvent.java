/*
 * Empty marker class with no fields or methods, so only its type carries meaning.
 */
package com.belvalin.android.library.basic.event;

public class TokenExpireEvent {
}
