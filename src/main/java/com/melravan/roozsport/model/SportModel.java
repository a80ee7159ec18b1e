package com.melravan.roozsport.model;

/**
 * A schedule entry's sport. No member is read.
 */
public class SportModel {
}
