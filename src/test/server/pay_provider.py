#!/usr/bin/env python3
"""For the tests alone: stubs/server/server.py with the notification by which the payment provider (Alipay,
WeChat pay) tells the backend that an order is paid.  TestServer starts this in place of server.py; the start
command keeps the plain server, where no order is ever paid.

    python3 src/test/server/pay_provider.py [--port N]       (as server.py)
    POST /_pay/notify {"phone": P} -> {"out_trade_no": <P's newest unpaid order, now paid>}
"""
import os
import sys

sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "..", "stubs", "server"))
import server


@server.route("POST", r"_pay/notify/", auth=False)
def pay_notify(r):
    uid = server.PHONES.get(("86", str(r.body.get("phone") or "")))
    orders = [o for o in server.ORDERS.values() if o["user"] == uid and not o["paid"]]
    if not orders:
        raise server.ApiError("订单不存在", 404)
    o = max(orders, key=lambda o: (o["created_at"], o["id"]))
    server.order_paid(o["id"])
    return {"out_trade_no": o["id"]}


if __name__ == "__main__":
    server.main()
