/*
 * Declares HorizontalAdapter as an empty class with no fields or methods.
 */
package com.landalia.tradenew.adapters;

public class HorizontalAdapter {}
