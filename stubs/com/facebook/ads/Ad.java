/* Stand-in for the Facebook Audience Network SDK: no network, every ad load fails, nothing is ever shown. */
package com.facebook.ads;

public interface Ad {
}
