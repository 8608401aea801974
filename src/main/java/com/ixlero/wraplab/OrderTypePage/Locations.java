/*
 * Empty class with no fields or methods; it only provides the type name.
 */
package com.ixlero.wraplab.OrderTypePage;

public class Locations {
}
