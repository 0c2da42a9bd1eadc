// Stand-in for the Umeng update SDK's description of a new version; the stand-in check never finds one.
package com.umeng.update;

public class UpdateResponse {
}
