// Replaces the QQ SDK entry point (com.tencent.tauth, served by no registry): a plain stand-in; the code only holds one.
package com.tencent.tauth;

public class Tencent {
}
