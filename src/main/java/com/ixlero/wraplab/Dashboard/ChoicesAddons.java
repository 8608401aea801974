package com.ixlero.wraplab.Dashboard;

/**
 * An add-on block of a category; nothing reads its fields.
 */
public class ChoicesAddons {
}
