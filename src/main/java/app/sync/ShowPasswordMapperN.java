/*
 * Implements f.a.q.c_2. For each Account in the list, it decrypts the stored password into
 * showPassword, leaving password unchanged. The same list is returned with its objects changed in
 * place.
 */
package app.sync;

import com.melteren.account.bean.Account;

import java.util.Iterator;
import java.util.List;

import common.util.CommonUtils;

public final class ShowPasswordMapperN implements f.a.q.c_2 {
   public static final ShowPasswordMapperN INSTANCE = new ShowPasswordMapperN();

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
