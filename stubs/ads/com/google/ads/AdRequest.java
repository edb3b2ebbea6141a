// Stand-in for the old ad SDK's AdRequest (not served by any registry): carries nothing.
package com.google.ads;

public class AdRequest {
}
