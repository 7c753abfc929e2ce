/*
 * Integer codes passed to APIBulldozer.createAPI to select which API service is built.
 */
package com.zenlatia.sowar.api.type;

public interface ServiceType {
    int NORMAL = 0;
    int AWESOME = 1;
}
