package com.ixlero.wraplab.Dashboard;

/**
 * A timing block of a category; nothing reads its fields.
 */
public class TimingData {
}
