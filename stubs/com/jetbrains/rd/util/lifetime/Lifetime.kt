// Host stand-in.
package com.jetbrains.rd.util.lifetime

class Lifetime
