package com.belvelia.highlandwind.tools;

/**
 * Empty interface that declares no constants, so implementing it adds nothing.
 */
public interface JsonConstans {

}
