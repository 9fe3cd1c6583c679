package com.lge.mdm;

public class LGMDMManager {
}
