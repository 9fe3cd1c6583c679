package com.samsung.android.knox.accounts;

public class ExchangeAccountPolicy {
}
