/*
 * Mapping step that decrypts each Account's stored password into showPassword and leaves password
 * unchanged. It changes the list's objects in place and returns the same list. An empty list is
 * returned as is, and a non-Account element throws ClassCastException.
 */
package app.sync;

import com.melteren.account.bean.Account;

import java.util.Iterator;
import java.util.List;

import common.util.CommonUtils;
import io.reactivex.functions.Function;

public final class ShowPasswordMapper implements Function {
   public static final ShowPasswordMapper INSTANCE = new ShowPasswordMapper();

   @Override
   public final Object apply(Object value) {
      List accounts = (List) value;
      Iterator iterator = accounts.iterator();

      while (iterator.hasNext()) {
         Account account = (Account) iterator.next();
         account.setShowPassword(CommonUtils.decrypt(account.getPassword()));
      }

      return accounts;
   }
}
