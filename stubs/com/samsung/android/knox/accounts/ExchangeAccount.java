package com.samsung.android.knox.accounts;

public class ExchangeAccount {
}
