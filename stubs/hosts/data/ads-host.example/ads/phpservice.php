{"config_id": "1",
 "adds": {
  "startup": [
   {"package": "com.example.heartquiz", "slno": "11", "appname": "Heart Quiz", "gurl": "market://details?id=com.example.heartquiz", "addicon": "http://ads-host.example/ads/icons/11.png"}
  ],
  "exit": [
   {"package": "com.quasavel.lovefingerscannerprank", "slno": "21", "appname": "Love Finger Scanner Prank", "gurl": "market://details?id=com.quasavel.lovefingerscannerprank", "addicon": "http://ads-host.example/ads/icons/21.png"},
   {"package": "com.example.installed", "slno": "22", "appname": "Installed App", "gurl": "market://details?id=com.example.installed", "addicon": "http://ads-host.example/ads/icons/22.png"},
   {"package": "com.example.cupid", "slno": "23", "appname": "Cupid", "gurl": "market://details?id=com.example.cupid", "addicon": "http://ads-host.example/ads/icons/23.png"},
   {"package": "com.example.roses", "slno": "24", "appname": "Roses", "gurl": "market://details?id=com.example.roses", "addicon": "http://ads-host.example/ads/icons/24.png"}
  ]
 }
}
