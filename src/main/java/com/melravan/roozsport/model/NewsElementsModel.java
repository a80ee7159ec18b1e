package com.melravan.roozsport.model;

/**
 * One element of a news detail. No member is read yet.
 */
public class NewsElementsModel {
}
