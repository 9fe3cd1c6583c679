package com.samsung.android.knox.container;

public class KnoxContainerManager {
}
