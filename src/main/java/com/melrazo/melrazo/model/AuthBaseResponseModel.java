/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.melrazo.melrazo.model;

public class AuthBaseResponseModel {
}
