package com.melravan.roozsport.model;

/**
 * A standings column. No member is read.
 */
public class StandingColumnModel {
}
