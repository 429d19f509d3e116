package com.zalnevan.pay;

public final class R {

  private R() {
    super();
  }

}
