/*
 * Empty class that declares no fields or methods.
 */
package com.quadelio.mysikhi.utility;

public class FavoritesDataParser {

}
