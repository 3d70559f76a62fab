/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.gallebex.baselibrary.beans;

public class MessageEvent {
}
