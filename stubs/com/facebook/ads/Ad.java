// Stand-in for Audience Network's Ad (ad services are not rebuilt): what its callbacks pass.
package com.facebook.ads;

public interface Ad {
}
