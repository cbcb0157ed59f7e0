/*
 * Empty base class shared by several model types; it adds no fields or behavior.
 */
package com.obrinex.swissjust.model;

public class TTGenericPOJO {
}
