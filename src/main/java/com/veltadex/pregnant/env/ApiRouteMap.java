/*
 * Fixed lookup table from short request keys to three-element string arrays, all filled once in
 * the constructor. The third element is always "1" or "0".
 */
package com.veltadex.pregnant.env;

import java.util.HashMap;

final class ApiRouteMap extends HashMap<String, String[]>
{
  /**
   * Each key is put once, so no entry overwrites another; the map stays mutable after
   * construction.
   */
  ApiRouteMap()
  {
    put("accountregist", new String[] { "accountregist", "registacc", "1" });
    // Shares its first and third elements with "accountregist" and differs only in the second.
    put("accountlogin", new String[] { "accountregist", "login", "1" });
    put("password", new String[] { "password", "password", "1" });
    // Holds the same values as "password", so both keys resolve alike.
    put("passwordupdate", new String[] { "password", "password", "1" });
    put("syncrecord", new String[] { "syncrecord", "syncrecord", "1" });
    put("board", new String[] { "broad", "forumboard", "0" });
    put("post", new String[] { "post", "forumpost", "0" });
    put("hotpost", new String[] { "hotpost", "forumpost", "0" });
    put("postdetail", new String[] { "postdetail", "forumpost", "0" });
    put("postcreate", new String[] { "createpost", "forumpost", "1" });
    put("replycreate", new String[] { "reply", "forumreply", "1" });
    put("replyarray", new String[] { "replyarray", "forumreply", "0" });
    put("hometopic", new String[] { "hometopic", "hometopic", "0" });
    put("topicarticle", new String[] { "topicarticle", "topicarticle", "0" });
    put("notice", new String[] { "notice", "notice", "0" });
    put("noticecount", new String[] { "noticecount", "noticecount", "0" });
    put("feedback", new String[] { "feedback", "feedback", "1" });
    put("recordreport", new String[] { "recordreport", "recordreport", "1" });
  }
}
