package com.melravan.roozsport.model;

/**
 * A league's area. Only its presence is checked.
 */
public class AreaModel {
}
