package com;

public class DigestHelper {
}
