package com.melravan.roozsport.model;

/**
 * A standing table's type. No member is read.
 */
public class TypeModel {
}
