package com.amazon.device.iap;

/**
 * Stand-in for Amazon's purchasing listener (Amazon's purchasing service is not rebuilt). Nothing
 * here asks the service anything, so it has no responses to take.
 */
public interface PurchasingListener {
}
