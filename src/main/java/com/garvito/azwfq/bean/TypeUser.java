/*
 * Links a user, identified by userId and mobile, to a Type, holding both the typeId and the Type
 * object.
 */
package com.garvito.azwfq.bean;

public class TypeUser {
   public String typeId;
   public Type type;
   public String userId;
   public String mobile;
   public String h5Url;
   public long createDate;
   public long updateDate;
   public int status;
}
