package com.dratavan.xchat_android_core.helper;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Puts "@nick " mentions into a message input and tells which members the text still mentions. */
public class AtProxy {
    private final EditText editText;
    private final Map<String, String> members = new LinkedHashMap<>();

    public AtProxy(EditText editText) {
        this.editText = editText;
    }

    /** Inserts "@name " at the cursor and remembers the account. */
    public void insertAitMember(String account, String name) {
        if (account == null || name == null) {
            return;
        }
        members.put(account, name);
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, "@" + name + " ");
    }

    /** The accounts whose "@name" is still in the text; the remembered ones are then forgotten. */
    public List<String> getAitAccounts(String text) {
        List<String> accounts = new ArrayList<>();
        for (Map.Entry<String, String> member : members.entrySet()) {
            if (text.contains("@" + member.getValue())) {
                accounts.add(member.getKey());
            }
        }
        members.clear();
        return accounts;
    }
}
